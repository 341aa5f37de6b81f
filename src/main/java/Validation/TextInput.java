package Validation;

import java.util.regex.Pattern;

/**
 * Input checks for the forms. The Is*Char and IsDigit checks ask whether the text contains at
 * least one such character; the others check the whole text.
 */
public class TextInput {

    public boolean IsEmail(String text) {
        return matches("[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}", text);
    }

    /**
     * Exactly ten digits, e.g. "9876543210".
     */
    public boolean IsMobile(String text) {
        return matches("\\d{10}", text);
    }

    /**
     * A full http or https URL; a site-relative path such as "images/a.png" is not one.
     */
    public boolean IsUrl(String text) {
        return matches("(?i)https?://[^\\s/?#]+\\S*", text);
    }

    /**
     * A plain number with an optional fraction, e.g. "150" or "150.50".
     */
    public boolean IsDecimal(String text) {
        return matches("\\d+(\\.\\d+)?", text);
    }

    public boolean IsUpperChar(String text) {
        return contains("[A-Z]", text);
    }

    public boolean IsLowerChar(String text) {
        return contains("[a-z]", text);
    }

    public boolean IsDigit(String text) {
        return contains("\\d", text);
    }

    public boolean IsSpecialChar(String text) {
        return contains("[^A-Za-z0-9\\s]", text);
    }

    private static boolean matches(String regex, String text) {
        return text != null && Pattern.matches(regex, text);
    }

    private static boolean contains(String regex, String text) {
        return text != null && Pattern.compile(regex).matcher(text).find();
    }
}
