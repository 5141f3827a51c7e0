package cb56.note2.taskmanager;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int appicon=0x7f020000;
        public static final int helpicon=0x7f020001;
        public static final int icon=0x7f020002;
        public static final int iconrid=0x7f020003;
        public static final int icontrasparent=0x7f020004;
    }
    public static final class string {
        public static final int app_name=0x7f030000;
    }
}
