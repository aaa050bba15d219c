/*
 * Drives the new-user recharge popup and GlobalDialogTools.nativePay inside a MainActivity and
 * checks the string each payment leaves in PaymentApps, such as "alipay: o". Each test starts from
 * a reset server and a MainActivity with its start-up popups cleared. PaymentApps keeps its orders
 * and its answer in static state across tests, so pay compares counts rather than expecting an
 * empty list.
 */
package com.ry.message.ui.dialog

import com.obreren.common.R
import com.obreren.common.data.PayMethodType
import com.obreren.common.data.entity.NewUserRechargeRsp
import com.obreren.common.data.entity.PayOrderRsp
import com.obreren.mvi.global.dialog.GlobalDialogManager
import com.obreren.mvi.global.dialog.GlobalDialogType
import com.ry.main.ui.MainActivity
import com.ry.testing.StandIn
import com.ry.testing.clickInTopWindow
import com.ry.testing.latestToastText
import com.ry.testing.quietMainActivity
import com.ry.testing.topWindowTexts
import com.ry.testing.waitUntil
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import standin.pay.PaymentApps

@RunWith(RobolectricTestRunner::class)
class NativePayTest {
    private lateinit var activity: MainActivity

    @Before
    fun start() {
        // Resets the server's order counter, so the popup's first order in the test below is
        // order-1.
        StandIn.reset()
        activity = quietMainActivity()
    }

    @After
    fun unpaid() {
        // The answer outlives each test, and the WeChat test sets PAID, which would otherwise
        // carry into later tests.
        PaymentApps.answerForTests(PaymentApps.Result.UNPAID)
    }

    private fun lastOrder() = PaymentApps.orders().lastOrNull()

    /**
     * Returns the newest order if nativePay hands one over within 1 s, else null, because
     * waitUntil's check throws IllegalStateException on timeout.
     */
    private fun pay(order: PayOrderRsp, method: PayMethodType): String? {
        val count = PaymentApps.orders().size
        GlobalDialogTools.nativePay(activity, order, method)
        return try {
            waitUntil(1_000) { PaymentApps.orders().size > count }
            lastOrder()
        } catch (e: IllegalStateException) {
            null
        }
    }

    @Test
    fun eachPayButtonOfTheNewUserRechargePopupPaysTheServersOrder() {
        GlobalDialogManager.getInstance().showDialog(GlobalDialogType.NewUserRecharge, NewUserRechargeRsp("gold-60", "首充特惠", "6 元 60 金币"))
        assertEquals(listOf("首充特惠", "6 元 60 金币", "支付宝支付", "微信支付"), topWindowTexts())
        // The confirm button pays with Alipay. The first order after reset has orderStr
        // order-1&product=gold-60, which is handed over as it is, and UNPAID then shows the toast
        // 未支付.
        clickInTopWindow(R.id.btnConfirm)
        waitUntil { lastOrder() == "alipay: order-1&product=gold-60" }
        assertEquals("未支付", latestToastText())

        clickInTopWindow(R.id.btnCancel)
        waitUntil { lastOrder()!!.startsWith("wechat: ") }
        // The cancel button pays with WeChat, and the server's second order must carry the prepay
        // id found in the JSON handed over.
        val order = StandIn.state().getJSONArray("orders").getJSONObject(1)
        assertEquals(order.getString("prepayId"), JSONObject(lastOrder()!!.removePrefix("wechat: ")).getString("prepayid"))
        assertEquals("未支付", latestToastText())
    }

    @Test
    fun alipayTypesGoToTheirHelperCalls() {
        // The type picks the Alipay call: 1 and 7 use orderStr, while 2 and 3 use wapUrl through
        // two different calls.
        val order = PayOrderRsp(orderStr = "o", wapUrl = "http://127.0.0.1/wap")
        assertEquals("alipay: o", pay(order.copy(type = 1), PayMethodType.ALiPay))
        assertEquals("alipay-wap: http://127.0.0.1/wap", pay(order.copy(type = 2), PayMethodType.ALiPay))
        assertEquals("alipay-dg: http://127.0.0.1/wap", pay(order.copy(type = 3), PayMethodType.ALiPay))
        assertEquals("alipay: o", pay(order.copy(type = 7), PayMethodType.ALiPay))
    }

    @Test
    fun wechatGoesToTheMiniProgramForType4AndElseToAppPay() {
        val mini = pay(PayOrderRsp(type = 4, appId = "wx1", orderStr = "o", money = "6"), PayMethodType.WechatPay)!!
        assertTrue(mini, mini.startsWith("wechat-mini-program: ") && "\"appId\":\"wx1\"" in mini)

        // With PAID answered, the success toast 充值成功 replaces 未支付.
        PaymentApps.answerForTests(PaymentApps.Result.PAID)
        val app = pay(PayOrderRsp(type = 5, prepayId = "p1", partnerId = "m1"), PayMethodType.WechatPay)!!
        assertEquals("p1", JSONObject(app.removePrefix("wechat: ")).getString("prepayid"))
        assertEquals("充值成功", latestToastText())
    }

    @Test
    fun aPayloadThatIsNotJsonNeverReachesWechat() {
        // null means nothing reached PaymentApps within the 1 s wait.
        assertEquals(null, pay(PayOrderRsp(type = 5, orderStr = "not json"), PayMethodType.WechatPay))
    }

    @Test
    fun anActivityThatLeftResumedDropsThePayment() {
        // A second activity, paused right after setup, replaces the field, so nativePay gets an
        // activity that is no longer resumed.
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        activity = controller.get()
        controller.pause()
        assertEquals(null, pay(PayOrderRsp(type = 5, prepayId = "p2"), PayMethodType.WechatPay))
    }
}
