package app.dialogue;

public abstract class LayoutModeSwitchMap {
    public static final int[] $EnumSwitchMapping$0;

    static {
        // Sized to the number of ModelStatus constants. Writing index 4 below needs at least
        // five constants.
        int[] iArr = new int[ModelStatus.values().length];
        // Each constant is read so that a missing one is skipped instead of failing the whole map.
        try {
            ModelStatus phase = ModelStatus.NONE;
            // Ordinals 1 to 4 map to case numbers 1 to 4, and ordinal 0 maps to 5. Any slot left
            // unset stays 0, which reaches no listed case.
            iArr[1] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            ModelStatus phase = ModelStatus.NONE;
            iArr[2] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            ModelStatus phase = ModelStatus.NONE;
            iArr[3] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        try {
            ModelStatus phase = ModelStatus.NONE;
            iArr[4] = 4;
        } catch (NoSuchFieldError unused4) {
        }
        try {
            ModelStatus phase = ModelStatus.NONE;
            iArr[0] = 5;
        } catch (NoSuchFieldError unused5) {
        }
        $EnumSwitchMapping$0 = iArr;
    }
}
