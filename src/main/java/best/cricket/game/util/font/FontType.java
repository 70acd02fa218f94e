/*
 * The game's font faces by role. Each names the font file it is drawn from (in assets/fonts): the
 * regular face for text, the bold one for titles and buttons, a monospaced bold one for scores
 * and clocks.
 */
package best.cricket.game.util.font;

public class FontType {
    private static final String REGULAR_FILE = "fonts/regular.ttf", BOLD_FILE = "fonts/bold.ttf",
            LED_FILE = "fonts/led.ttf";

    public static final FontType REGULAR = new FontType("regular", REGULAR_FILE),
            BODY = new FontType("body", REGULAR_FILE),
            DEFAULT = new FontType("default", REGULAR_FILE),
            LABEL = new FontType("label", REGULAR_FILE),
            MAIN = new FontType("main", REGULAR_FILE),
            MEDIUM = new FontType("medium", REGULAR_FILE),
            SECONDARY = new FontType("secondary", REGULAR_FILE),
            SMALL = new FontType("small", REGULAR_FILE),
            VALUE = new FontType("value", REGULAR_FILE),
            BOLD = new FontType("bold", BOLD_FILE),
            BUTTON = new FontType("button", BOLD_FILE),
            DISPLAY = new FontType("display", BOLD_FILE),
            HEADING = new FontType("heading", BOLD_FILE),
            LARGE = new FontType("large", BOLD_FILE),
            PRIMARY = new FontType("primary", BOLD_FILE),
            SEMI_BOLD = new FontType("semi_bold", BOLD_FILE),
            TITLE = new FontType("title", BOLD_FILE),
            LED = new FontType("led", LED_FILE),
            NUMBER = new FontType("number", LED_FILE),
            NUMERIC = new FontType("numeric", LED_FILE);

    public final String name, file;

    protected FontType(String name, String file) {
        this.name = name;
        this.file = file;
    }

    @Override
    public String toString() {
        return name;
    }
}
