package air.com.critigen.fac.utilities;

import java.math.BigDecimal;
import java.util.Map;

/**
 * Utility class for turning values into display text
 */
public class StringUtilities {

    /** Writes the number in plain digits, never in scientific notation. */
    public static String nosci(double value)
    {
        return BigDecimal.valueOf(value).toPlainString();
    }

    /**
     * The attribute as text. When it is absent the very default object is returned, so callers
     * may compare it by reference.
     */
    public static String getStringValue(Map<String, Object> attributes, String key, String defaultValue)
    {
        Object value = attributes.get(key);
        if (value == null)
            return defaultValue;
        return value.toString();
    }
}
