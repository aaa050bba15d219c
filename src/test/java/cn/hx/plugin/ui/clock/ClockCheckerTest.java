/*
 * Checks ClockChecker in a single test. It captures the text that printGreeting and
 * checkClockFirst write to standard output, checks that createDate returns a new Date stamped
 * while the call ran, and checks that throwWrappedFailure throws a RuntimeException whose cause
 * carries the message Failed.
 */
package cn.hx.plugin.ui.clock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Date;
import org.junit.Test;

public class ClockCheckerTest {

    /**
     * Points System.out at an in-memory buffer while run executes and puts the old stream back in
     * finally, so a run that throws cannot leave output captured. Trimming drops the line break
     * that println adds.
     */
    private static String printed(Runnable run) {
        PrintStream old = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out));
        try {
            run.run();
        } finally {
            System.setOut(old);
        }
        return out.toString().trim();
    }

    @Test
    public void greetsReportsTheClockMakesDatesAndWrapsTheFailure() {
        ClockChecker checker = new ClockChecker();
        assertEquals("Hello", printed(() -> ClockChecker.printGreeting(new String[0])));
        String clock = printed(checker::checkClockFirst);
        // Which message appears depends on the system clock, so any one of the three passes, and
        // the assertion message is the actual output.
        assertTrue(clock, clock.equals("Ok, time still moving forward") || clock.equals("Time stood still!")
                || clock.equals("Time travelling, woo hoo!"));

        long before = System.currentTimeMillis();
        Date date = checker.createDate();
        assertTrue(date.getTime() >= before && date.getTime() <= System.currentTimeMillis());
        assertNotSame(date, checker.createDate());

        try {
            checker.throwWrappedFailure();
            fail();
        } catch (RuntimeException e) {
            assertEquals("Failed", e.getCause().getMessage());
        }
    }
}
