package app.hue.bridge;

import java.util.List;

public final class HueNames {

    /**
     * Both entries are lowercase single words, kept in this fixed order.
     */
    public static final List<String> KEYWORDS = f.u.l_2.B(new String[]{"philips", "hue"});
}
