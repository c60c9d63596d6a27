package co.ixnoza.hal.cardreader;

import java.nio.charset.StandardCharsets;
import java.util.Locale;

/**
 * A language that the card offers for its messages, from its two-letter ISO 639 code.
 */
public class EMVLanguage {

    private final String name;

    private EMVLanguage(String name) {
        this.name = name;
    }

    /**
     * The language of a code such as "en", or null when the code names none.
     */
    public static EMVLanguage GetLanguage(byte[] code) {
        String language = new String(code, StandardCharsets.US_ASCII).toLowerCase(Locale.ROOT);
        String name = new Locale(language).getDisplayLanguage();
        return language.length() == 2 && !name.equalsIgnoreCase(language) ? new EMVLanguage(name) : null;
    }

    public String getName() {
        return name;
    }
}
