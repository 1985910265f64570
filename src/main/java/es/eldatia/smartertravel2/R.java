package es.eldatia.smartertravel2;

/** Automatically generated file. DO NOT MODIFY */
public final class R {
    public static final class attr {
        public static final int adSize=0x7f010000;
        public static final int adUnitId=0x7f010001;
        public static final int cameraBearing=0x7f010003;
        public static final int cameraTargetLat=0x7f010004;
        public static final int cameraTargetLng=0x7f010005;
        public static final int cameraTilt=0x7f010006;
        public static final int cameraZoom=0x7f010007;
        public static final int mapType=0x7f010002;
        public static final int uiCompass=0x7f010008;
        public static final int uiRotateGestures=0x7f010009;
        public static final int uiScrollGestures=0x7f01000a;
        public static final int uiTiltGestures=0x7f01000b;
        public static final int uiZoomControls=0x7f01000c;
        public static final int uiZoomGestures=0x7f01000d;
        public static final int useViewLifecycle=0x7f01000e;
        public static final int zOrderOnTop=0x7f01000f;
    }
    public static final class color {
        public static final int AMARILLOMAPA=0x7f05000c;
        public static final int AZULLOGO=0x7f050010;
        public static final int BLANCO=0x7f05000e;
        public static final int NARANJAMAPA=0x7f05000d;
        public static final int NEGRO=0x7f05000f;
        public static final int ROJOMAPA=0x7f05000a;
        public static final int VERDEMAPA=0x7f05000b;
        public static final int common_action_bar_splitter=0x7f050009;
        public static final int common_signin_btn_dark_text_default=0x7f050000;
        public static final int common_signin_btn_dark_text_disabled=0x7f050002;
        public static final int common_signin_btn_dark_text_focused=0x7f050003;
        public static final int common_signin_btn_dark_text_pressed=0x7f050001;
        public static final int common_signin_btn_default_background=0x7f050008;
        public static final int common_signin_btn_light_text_default=0x7f050004;
        public static final int common_signin_btn_light_text_disabled=0x7f050006;
        public static final int common_signin_btn_light_text_focused=0x7f050007;
        public static final int common_signin_btn_light_text_pressed=0x7f050005;
        public static final int common_signin_btn_text_dark=0x7f050011;
        public static final int common_signin_btn_text_light=0x7f050012;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f090000;
        public static final int activity_vertical_margin=0x7f090001;
    }
    public static final class drawable {
        public static final int accesdenied=0x7f020000;
        public static final int accesdenied_f=0x7f020001;
        public static final int caution=0x7f020002;
        public static final int caution_f=0x7f020003;
        public static final int cola=0x7f020004;
        public static final int common_signin_btn_icon_dark=0x7f020005;
        public static final int common_signin_btn_icon_disabled_dark=0x7f020006;
        public static final int common_signin_btn_icon_disabled_focus_dark=0x7f020007;
        public static final int common_signin_btn_icon_disabled_focus_light=0x7f020008;
        public static final int common_signin_btn_icon_disabled_light=0x7f020009;
        public static final int common_signin_btn_icon_focus_dark=0x7f02000a;
        public static final int common_signin_btn_icon_focus_light=0x7f02000b;
        public static final int common_signin_btn_icon_light=0x7f02000c;
        public static final int common_signin_btn_icon_normal_dark=0x7f02000d;
        public static final int common_signin_btn_icon_normal_light=0x7f02000e;
        public static final int common_signin_btn_icon_pressed_dark=0x7f02000f;
        public static final int common_signin_btn_icon_pressed_light=0x7f020010;
        public static final int common_signin_btn_text_dark=0x7f020011;
        public static final int common_signin_btn_text_disabled_dark=0x7f020012;
        public static final int common_signin_btn_text_disabled_focus_dark=0x7f020013;
        public static final int common_signin_btn_text_disabled_focus_light=0x7f020014;
        public static final int common_signin_btn_text_disabled_light=0x7f020015;
        public static final int common_signin_btn_text_focus_dark=0x7f020016;
        public static final int common_signin_btn_text_focus_light=0x7f020017;
        public static final int common_signin_btn_text_light=0x7f020018;
        public static final int common_signin_btn_text_normal_dark=0x7f020019;
        public static final int common_signin_btn_text_normal_light=0x7f02001a;
        public static final int common_signin_btn_text_pressed_dark=0x7f02001b;
        public static final int common_signin_btn_text_pressed_light=0x7f02001c;
        public static final int europa=0x7f02001d;
        public static final int fire=0x7f02001e;
        public static final int eldatia=0x7f02001f;
        public static final int ic_action_refresh=0x7f020020;
        public static final int ic_launcher=0x7f020021;
        public static final int ic_menu_help=0x7f020022;
        public static final int ic_plusone_medium_off_client=0x7f020023;
        public static final int ic_plusone_small_off_client=0x7f020024;
        public static final int ic_plusone_standard_off_client=0x7f020025;
        public static final int ic_plusone_tall_off_client=0x7f020026;
        public static final int logosplash=0x7f020027;
        public static final int mobitrans=0x7f020028;
        public static final int smartsantander=0x7f020029;
        public static final int thframework=0x7f02002a;
    }
    public static final class id {
        public static final int LinearLayout1=0x7f06000f;
        public static final int action_about=0x7f060026;
        public static final int action_legend=0x7f060028;
        public static final int action_map=0x7f060024;
        public static final int action_reload=0x7f060025;
        public static final int action_warnings=0x7f060027;
        public static final int barraSplash=0x7f060021;
        public static final int detalle=0x7f060011;
        public static final int hybrid=0x7f060004;
        public static final int imageView1=0x7f060005;
        public static final int imageView2=0x7f060008;
        public static final int imageView3=0x7f060009;
        public static final int imageView4=0x7f06000a;
        public static final int imageView5=0x7f06000b;
        public static final int imageView6=0x7f06000c;
        public static final int map=0x7f06000d;
        public static final int none=0x7f060000;
        public static final int normal=0x7f060001;
        public static final int porcentajeSplash=0x7f060023;
        public static final int rowCalle=0x7f06001c;
        public static final int rowDetalle=0x7f060020;
        public static final int rowFin=0x7f06001f;
        public static final int rowInicio=0x7f06001e;
        public static final int rowTipo=0x7f06001d;
        public static final int satellite=0x7f060002;
        public static final int scrollView1=0x7f060006;
        public static final int terrain=0x7f060003;
        public static final int textView1=0x7f060007;
        public static final int textView2=0x7f060022;
        public static final int textViewCola=0x7f06001b;
        public static final int textViewCongestionado=0x7f060015;
        public static final int textViewCorteCola=0x7f06001a;
        public static final int textViewCorteParcialActual=0x7f060016;
        public static final int textViewCorteParcialFuturo=0x7f060018;
        public static final int textViewCorteTotalActual=0x7f060017;
        public static final int textViewCorteTotalFuturo=0x7f060019;
        public static final int textViewDenso=0x7f060014;
        public static final int textViewFluido=0x7f060012;
        public static final int textViewModerado=0x7f060013;
        public static final int titulo=0x7f060010;
        public static final int web=0x7f06000e;
    }
    public static final class integer {
        public static final int google_play_services_version=0x7f080000;
    }
    public static final class layout {
        public static final int activity_acerca=0x7f030000;
        public static final int activity_avisos=0x7f030001;
        public static final int activity_map_fragment=0x7f030002;
        public static final int activity_map_web=0x7f030003;
        public static final int infowindow=0x7f030004;
        public static final int leyenda=0x7f030005;
        public static final int row=0x7f030006;
        public static final int splash=0x7f030007;
    }
    public static final class menu {
        public static final int avisos=0x7f0b0000;
        public static final int map=0x7f0b0001;
    }
    public static final class raw {
        public static final int coords=0x7f040000;
    }
    public static final class string {
        public static final int acerca=0x7f07002e;
        public static final int action_about=0x7f07001f;
        public static final int action_legend=0x7f07001e;
        public static final int action_map=0x7f07001c;
        public static final int action_reload=0x7f07001d;
        public static final int action_warnings=0x7f07001b;
        public static final int alas=0x7f07002a;
        public static final int app_name=0x7f07001a;
        public static final int auth_client_needs_enabling_title=0x7f070015;
        public static final int auth_client_needs_installation_title=0x7f070016;
        public static final int auth_client_needs_update_title=0x7f070017;
        public static final int auth_client_play_services_err_notification_msg=0x7f070018;
        public static final int auth_client_requested_by_msg=0x7f070019;
        public static final int auth_client_using_bad_version_title=0x7f070014;
        public static final int avisos=0x7f070025;
        public static final int cerrar=0x7f070038;
        public static final int cola=0x7f07002d;
        public static final int cola_aviso=0x7f07002c;
        public static final int common_google_play_services_enable_button=0x7f070006;
        public static final int common_google_play_services_enable_text=0x7f070005;
        public static final int common_google_play_services_enable_title=0x7f070004;
        public static final int common_google_play_services_install_button=0x7f070003;
        public static final int common_google_play_services_install_text_phone=0x7f070001;
        public static final int common_google_play_services_install_text_tablet=0x7f070002;
        public static final int common_google_play_services_install_title=0x7f070000;
        public static final int common_google_play_services_invalid_account_text=0x7f07000c;
        public static final int common_google_play_services_invalid_account_title=0x7f07000b;
        public static final int common_google_play_services_network_error_text=0x7f07000a;
        public static final int common_google_play_services_network_error_title=0x7f070009;
        public static final int common_google_play_services_unknown_issue=0x7f07000d;
        public static final int common_google_play_services_unsupported_date_text=0x7f070010;
        public static final int common_google_play_services_unsupported_text=0x7f07000f;
        public static final int common_google_play_services_unsupported_title=0x7f07000e;
        public static final int common_google_play_services_update_button=0x7f070011;
        public static final int common_google_play_services_update_text=0x7f070008;
        public static final int common_google_play_services_update_title=0x7f070007;
        public static final int common_signin_button_text=0x7f070012;
        public static final int common_signin_button_text_long=0x7f070013;
        public static final int congestionado=0x7f070033;
        public static final int corte_parcial=0x7f070027;
        public static final int corte_total=0x7f070026;
        public static final int corteparcial=0x7f070034;
        public static final int corteparcial_f=0x7f070035;
        public static final int cortetotal=0x7f070036;
        public static final int cortetotal_f=0x7f070037;
        public static final int denso=0x7f070032;
        public static final int en=0x7f07002b;
        public static final int error_conexion=0x7f070023;
        public static final int error_ram=0x7f070024;
        public static final int fin=0x7f070029;
        public static final int fluido=0x7f070030;
        public static final int inicio=0x7f070028;
        public static final int leyenda=0x7f07002f;
        public static final int loading_text=0x7f070021;
        public static final int loading_title=0x7f070020;
        public static final int moderado=0x7f070031;
        public static final int splash_text=0x7f070022;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f0a0000;
        public static final int AppTheme=0x7f0a0001;
        public static final int full_screen_dialog=0x7f0a0002;
    }
    public static final class styleable {
        public static final int[] AdsAttrs={
            0x7f010000, 0x7f010001
        };
        public static final int AdsAttrs_adSize=0;
        public static final int AdsAttrs_adUnitId=1;
        public static final int[] MapAttrs={
            0x7f010002, 0x7f010003, 0x7f010004, 0x7f010005, 0x7f010006, 0x7f010007, 0x7f010008, 0x7f010009, 0x7f01000a, 0x7f01000b, 0x7f01000c, 0x7f01000d, 0x7f01000e, 0x7f01000f
        };
        public static final int MapAttrs_cameraBearing=1;
        public static final int MapAttrs_cameraTargetLat=2;
        public static final int MapAttrs_cameraTargetLng=3;
        public static final int MapAttrs_cameraTilt=4;
        public static final int MapAttrs_cameraZoom=5;
        public static final int MapAttrs_mapType=0;
        public static final int MapAttrs_uiCompass=6;
        public static final int MapAttrs_uiRotateGestures=7;
        public static final int MapAttrs_uiScrollGestures=8;
        public static final int MapAttrs_uiTiltGestures=9;
        public static final int MapAttrs_uiZoomControls=10;
        public static final int MapAttrs_uiZoomGestures=11;
        public static final int MapAttrs_useViewLifecycle=12;
        public static final int MapAttrs_zOrderOnTop=13;
    };
}
