// Stand-in for the payment apps (Alipay, WeChat) that PayHelper hands orders to: billing services
// are not part of this build. Every payment answers UNPAID; only a test's own call may set another
// answer. It keeps each order handed to it.
package standin.pay;

import java.util.ArrayList;
import java.util.List;

public final class PaymentApps {
    public enum Result { PAID, UNPAID, CANCELLED, FAILED }

    private static final List<String> orders = new ArrayList<>();
    private static Result answer = Result.UNPAID;

    private PaymentApps() {
    }

    /** Hands an order to the payment app of channel and answers its result. */
    public static synchronized Result pay(String channel, String order) {
        orders.add(channel + ": " + order);
        return answer;
    }

    public static synchronized List<String> orders() {
        return new ArrayList<>(orders);
    }

    /** For tests only. */
    public static synchronized void answerForTests(Result result) {
        answer = result;
    }
}
