package com.torberio.fontsdk;

public final class R {

    public static final class dimen {
        public static final int activity_horizontal_margin = 2131361834;
        public static final int activity_vertical_margin = 2131361835;
    }

    public static final class drawable {
        public static final int ic_down_err = 2130837770;
        public static final int ic_down_success = 2130837771;
        public static final int ic_download_err_top = 2130837772;
        public static final int ic_download_success_top = 2130837773;
        public static final int ic_launcher = 2130837774;
        public static final int progress_back = 2130837889;
        public static final int progress_up = 2130837890;
        public static final int progressbar_style = 2130837892;
    }

    public static final class id {
        public static final int action_settings = 2131427963;
        public static final int client_download_title = 2131427567;
        public static final int client_have_download = 2131427568;
        public static final int client_pb = 2131427569;
        public static final int ivDownloadStatus = 2131427561;
        public static final int iv_icon_loading = 2131427566;
        public static final int rlTopTitle = 2131427562;
        public static final int tv_client_download_content = 2131427564;
        public static final int tv_client_download_state = 2131427565;
        public static final int tv_client_download_title = 2131427563;
    }

    public static final class layout {
        public static final int client_notifdown = 2130903082;
        public static final int client_notifpd = 2130903083;
    }

    public static final class menu {
        public static final int main = 2131689472;
        public static final int test_get_fonts = 2131689473;
    }

    public static final class string {
        public static final int app_name = 2131558440;
        public static final int font_sdk_action_settings = 2131558578;
        public static final int font_sdk_client_download_interupter = 2131558579;
        public static final int font_sdk_client_download_interupter_tip = 2131558580;
        public static final int font_sdk_client_download_success = 2131558581;
        public static final int font_sdk_hello_world = 2131558582;
        public static final int font_sdk_title_activity_test_get_fonts = 2131558583;
    }

    public static final class style {
        public static final int AppBaseTheme = 2131623936;
        public static final int AppTheme = 2131623937;
    }
}
