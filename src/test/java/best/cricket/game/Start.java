/*
 * Lets a person play the game from a terminal. main runs the run test through JUnit so that
 * Robolectric sets up the Android environment. run builds a Driver, then turns each line of
 * standard input into one Driver call. After each call it stops if the Driver reports the game has
 * ended; otherwise it prints the screen and any permission the game is asking for.
 */
package best.cricket.game;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.BufferedReader;
import java.io.InputStreamReader;

/**
 * Starts the game under Robolectric and reads one command a line from standard input, printing
 * the screen after each: screen, tap N|TEXT, type N TEXT, back, wait SECONDS, pause, resume,
 * offline, online, allow, deny, restart, notify TYPE [DATA], quit. It stops when the game ends.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    /**
     * JUnitCore runs the class with RobolectricTestRunner, so the Android environment exists
     * before run starts; each failure's trace goes to standard error, and the exit code is 0 only
     * when the run passed.
     */
    public static void main(String[] args) throws Exception {
        Result result = new JUnitCore().run(Start.class);
        for (Failure failure : result.getFailures()) System.err.println(failure.getTrace());
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        Driver driver = new Driver();
        System.out.print(driver.screen());
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        String line;
        while ((line = in.readLine()) != null) {
            // Trimming and a limit of 2 keep everything after the command word in arg, spaces
            // included: "type 3 hello world" gives arg "3 hello world", which the type case splits
            // again into "3" and "hello world".
            String[] words = line.trim().split("\\s+", 2);
            String arg = words.length > 1 ? words[1] : "";
            switch (words[0]) {
                case "quit":
                    return;
                case "screen":
                // A blank line splits into one empty word, so it just reprints the screen.
                case "":
                    break;
                case "wait":
                    // An argument that is not a number throws NumberFormatException, which ends
                    // the run as a test failure.
                    driver.waitSeconds(Double.parseDouble(arg));
                    break;
                case "tap":
                    if (!driver.tap(arg)) System.out.println("nothing to tap: " + arg);
                    break;
                case "type": {
                    String[] parts = arg.split("\\s+", 2);
                    if (!driver.type(parts[0], parts.length > 1 ? parts[1] : "")) {
                        System.out.println("no text field: " + parts[0]);
                    }
                    break;
                }
                case "back":
                    driver.back();
                    break;
                case "pause":
                    driver.pause();
                    break;
                case "resume":
                    driver.resume();
                    break;
                case "offline":
                    driver.setOnline(false);
                    break;
                case "online":
                    driver.setOnline(true);
                    break;
                case "allow":
                case "deny":
                    if (!driver.answerPermission(words[0].equals("allow"))) System.out.println("no permission asked");
                    break;
                case "restart":
                    driver.restart();
                    break;
                case "notify": {
                    String[] parts = arg.split("\\s+", 2);
                    driver.notify(parts[0], parts.length > 1 ? parts[1] : null);
                    break;
                }
                default:
                    System.out.println("unknown command: " + words[0]);
            }
            // The end check comes before printing, so once the game ends the last screen is not
            // shown; quit returns earlier still and skips both.
            if (driver.ended()) {
                System.out.println("the game has ended");
                return;
            }
            System.out.print(driver.screen());
            String[] asked = driver.permissionAsked();
            if (asked != null) System.out.println("permission asked: " + String.join(", ", asked));
        }
    }
}
