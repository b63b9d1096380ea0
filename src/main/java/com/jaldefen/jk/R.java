package com.jaldefen.jk;

public final class R {
    private R() {
    }

    public static final class mipmap {
        public static final int app_icon=0x7F080000;
        public static final int ic_launcher=0x7F080001;
        public static final int ic_launcher_background=0x7F080002;
        public static final int ic_launcher_foreground=0x7F080003;

        private mipmap() {
        }
    }

    public static final class string {
        public static final int app_name=0x7F090000;

        private string() {
        }
    }
}
