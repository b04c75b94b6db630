/*
 * Drives the compound interest window through Swing: each test runs the program's main, waits on
 * the event queue for the frame, and then finds fields by the label placed just before them and
 * buttons by their text. Edits and clicks run on the event dispatch thread through invokeAndWait,
 * so an exception thrown by a button handler reaches the test wrapped in
 * InvocationTargetException. The default locale is set to US before any test so currency and
 * decimal formatting match the expected strings, and frames are disposed after each test. Finish
 * is pressed in a separate JVM started with this class's own main, so whatever it does to that
 * process stays out of the test runner.
 */
package dradaro;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Frame;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.lang.reflect.InvocationTargetException;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.JTextField;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class PSCompoundInterestsRateTest {

    /**
     * Label texts of the four editable inputs, in the order fill hands its texts to them.
     */
    private static final String[] INPUTS = { "Principal (U.S. Dollars):", "Interests Rate (In Decimal):",
            "Number of Times Compounded", "Time in Years:" };

    @BeforeAll
    static void usLocale() {
        Locale.setDefault(Locale.US);
    }

    @AfterEach
    void closeWindows() {
        for (Frame f : Frame.getFrames()) {
            // Disposing makes each frame non-displayable, so the next test's open skips it and
            // picks the newly built window.
            f.dispose();
        }
    }

    @Test
    void mainOpensTheWindow() throws Exception {
        PSCompoundInterestsRate frame = open();
        assertEquals("Compound Interests Counter", frame.getTitle());
        assertTrue(frame.isVisible());
        for (String label : INPUTS) {
            assertTrue(field(frame, label).isEditable());
        }
        assertFalse(field(frame, "Amount:").isEditable());
        assertNotNull(button(frame, "Get Results"));
        assertNotNull(button(frame, "Finish"));
    }

    @Test
    void getResultsShowsTheAmountInCurrency() throws Exception {
        PSCompoundInterestsRate frame = open();
        fill(frame, "1000", "0.05", "12", "10");
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Autoflush capture of standard output, so the raw figure the handler prints can be
        // compared after the click.
        System.setOut(new PrintStream(printed, true));
        try {
            click(frame, "Get Results");
        } finally {
            // Restored in finally so a failing click cannot leave System.out redirected for later
            // tests.
            System.setOut(out);
        }
        // The printed value equals 1000 × (1 + 0.05/12)^(12 × 10) ≈ 1647.0095; the field shows it
        // rounded to cents in US currency form.
        assertEquals("$1,647.01", field(frame, "Amount:").getText());
        assertEquals("1647.00949769028", printed.toString().trim());
    }

    @Test
    void getResultsWithANonNumberLeavesTheAmount() throws Exception {
        PSCompoundInterestsRate frame = open();
        fill(frame, "1000", "0.05", "1", "2");
        // A first valid run, 1000 × 1.05² = 1102.5, puts $1,102.50 in the field, so the last
        // assertion can show the failed run left it untouched.
        click(frame, "Get Results");
        // Only the time changes, to 2.5, and that input is what triggers the
        // NumberFormatException.
        fill(frame, "1000", "0.05", "1", "2.5");
        InvocationTargetException e = assertThrows(InvocationTargetException.class, () -> click(frame, "Get Results"));
        assertInstanceOf(NumberFormatException.class, e.getCause());
        assertEquals("$1,102.50", field(frame, "Amount:").getText());
    }

    @Test
    void finishEndsTheProgram() throws Exception {
        // Same java binary and classpath, with this test class as the main class; output goes to a
        // log file.
        Process child = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(), "-cp",
                System.getProperty("java.class.path"), PSCompoundInterestsRateTest.class.getName())
                .redirectErrorStream(true).redirectOutput(new File("target/finish-child.log")).start();
        // A false result means the child was still running after a minute.
        assertTrue(child.waitFor(60, TimeUnit.SECONDS));
        assertEquals(0, child.exitValue());
    }

    /** Run in a child JVM by finishEndsTheProgram: opens the window as the program does and presses Finish. */
    public static void main(String[] args) throws Exception {
        click(open(), "Finish");
    }

    private static PSCompoundInterestsRate open() throws Exception {
        PSCompoundInterestsRate.main(new String[0]);
        // main builds the frame with invokeLater; this waits until that has run.
        EventQueue.invokeAndWait(() -> { });
        for (Frame f : Frame.getFrames()) {
            // Frame.getFrames still lists frames that are already disposed, so only a displayable
            // one counts as the new window.
            if (f instanceof PSCompoundInterestsRate && f.isDisplayable()) {
                return (PSCompoundInterestsRate) f;
            }
        }
        throw new AssertionError("main opened no window");
    }

    private static void fill(Container frame, String... texts) throws Exception {
        EventQueue.invokeAndWait(() -> {
            for (int i = 0; i < INPUTS.length; i++) {
                // texts must hold at least four values, matched by position to INPUTS.
                field(frame, INPUTS[i]).setText(texts[i]);
            }
        });
    }

    private static void click(Container frame, String text) throws Exception {
        // doClick runs the button's listeners right away on the dispatch thread, so they have
        // finished when invokeAndWait returns.
        EventQueue.invokeAndWait(() -> button(frame, text).doClick());
    }

    /** The field placed right after the label with this text. */
    private static JTextField field(Container frame, String label) {
        Component l = find(frame, c -> c instanceof JLabel && label.equals(((JLabel) c).getText()));
        Container panel = l.getParent();
        for (int i = 0; i < panel.getComponentCount(); i++) {
            if (panel.getComponent(i) == l) {
                // The field must be the very next component in the label's parent, or this cast or
                // index fails.
                return (JTextField) panel.getComponent(i + 1);
            }
        }
        throw new AssertionError(label);
    }

    private static AbstractButton button(Container frame, String text) {
        // Null when no button has this text.
        return (AbstractButton) find(frame, c -> c instanceof AbstractButton && text.equals(((AbstractButton) c).getText()));
    }

    /** The first component under root that matches, or null. */
    private static Component find(Container root, Predicate<Component> match) {
        for (Component c : root.getComponents()) {
            // Depth-first: a match is returned itself; otherwise a container is searched before
            // its next sibling is tested.
            Component found = match.test(c) ? c : c instanceof Container ? find((Container) c, match) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
