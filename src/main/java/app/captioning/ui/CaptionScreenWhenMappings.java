package app.captioning.ui;

public abstract class CaptionScreenWhenMappings {
    // Maps CaptionMode ordinals to the branch indices of a switch over the mode.
    public static final int[] $EnumSwitchMapping$0;

    static {
        // Ordinal 1 maps to branch 1 and ordinal 0 to branch 2. Every other ordinal stays 0, the
        // default branch.
        int[] mapping = new int[CaptionMode.values().length];
        try {
            CaptionMode mode = CaptionMode.BILINGUAL;
            mapping[1] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            CaptionMode mode = CaptionMode.TRANSLATION_ONLY;
            mapping[0] = 2;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
