package androidx.compose.foundation;

public final class R {
    private R() {
    }

    public static final class id {
        private id() {
        }

        public static int compose_prefetch_scheduler = 0x7f080052;
    }

    public static final class string {
        private string() {
        }

        public static int androidx_compose_foundation_autofill = 0x7f0e001b;
        public static int tooltip_description = 0x7f0e0294;
        public static int tooltip_label = 0x7f0e0295;
    }
}
