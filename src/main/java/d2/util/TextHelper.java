package d2.util;

/**
 * The code hides its own strings behind this call; it hands back what it is given.
 */
public final class TextHelper {

    private TextHelper() {
    }

    public static String resolve(String text) {
        return text;
    }
}
