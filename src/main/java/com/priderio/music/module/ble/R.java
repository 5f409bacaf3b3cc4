package com.priderio.music.module.ble;

public final class R {
  private R() {}

  public static final class dimen {
    private dimen() {}

    public static int margin_large = 2131165676;

    public static int margin_small = 2131165677;

    public static int margin_standard = 2131165678;

    public static int text_size_large = 2131166655;

    public static int text_size_standard = 2131166656;
  }

  public static final class drawable {
    private drawable() {}

    public static int ic_keyboard_arrow_right_24dp = 2131231196;
  }

  public static final class id {
    private id() {}

    public static int arrow = 2131361883;

    public static int bt1 = 2131361911;

    public static int connect = 2131361992;

    public static int rv = 2131362701;

    public static int rvWriteActions = 2131362715;

    public static int scanResults = 2131362736;

    public static int topBarLayout = 2131362881;

    public static int tvAction = 2131362919;

    public static int tvDes = 2131362934;

    public static int tvNotifyUUID = 2131362958;

    public static int tvNotifyValue = 2131362959;

    public static int tvWriteUUID = 2131362997;
  }

  public static final class layout {
    private layout() {}

    public static int activity_example3 = 2131558449;

    public static int activity_test_rx_ble = 2131558491;

    public static int item_cmd_action = 2131558601;

    public static int item_discovery_characteristic = 2131558607;

    public static int item_discovery_service = 2131558608;
  }

  public static final class string {
    private string() {}

    public static int action_settings = 2131886139;

    public static int button_connect = 2131886268;

    public static int button_connect_and_discover_services = 2131886269;

    public static int button_disconnect = 2131886270;

    public static int button_read = 2131886271;

    public static int button_run_custom = 2131886272;

    public static int button_scan_in_background = 2131886273;

    public static int button_service_discovery = 2131886274;

    public static int button_set = 2131886275;

    public static int button_setup_indication = 2131886276;

    public static int button_setup_notification = 2131886277;

    public static int button_start_scan = 2131886278;

    public static int button_stop_scan = 2131886279;

    public static int button_write = 2131886280;

    public static int connecting = 2131886325;

    public static int connection_state = 2131886327;

    public static int edit_text_write_input = 2131886379;

    public static int error_bluetooth_cannot_start = 2131886393;

    public static int error_bluetooth_disabled = 2131886394;

    public static int error_bluetooth_not_available = 2131886395;

    public static int error_location_permission_missing = 2131886397;

    public static int error_location_services_disabled = 2131886398;

    public static int error_no_message = 2131886399;

    public static int error_scan_failed_already_started = 2131886400;

    public static int error_scan_failed_application_registration_failed = 2131886401;

    public static int error_scan_failed_feature_unsupported = 2131886402;

    public static int error_scan_failed_internal_error = 2131886403;

    public static int error_scan_failed_out_of_hardware_resources = 2131886404;

    public static int error_undocumented_scan_throttle = 2131886405;

    public static int error_undocumented_scan_throttle_retry = 2131886406;

    public static int error_unknown_error = 2131886407;

    public static int format_rssi = 2131886480;

    public static int mac_address = 2131886630;

    public static int not_clickable = 2131886777;

    public static int prefix_hex = 2131886881;

    public static int setting_indication = 2131887013;

    public static int setting_notification = 2131887014;

    public static int teardown_indication = 2131887069;

    public static int teardown_notification = 2131887070;

    public static int title_activity_scan = 2131887085;

    public static int title_characteristic = 2131887086;

    public static int title_example1 = 2131887087;

    public static int title_example2 = 2131887088;

    public static int title_example3 = 2131887089;

    public static int title_example4 = 2131887090;

    public static int title_example5 = 2131887091;

    public static int title_example7 = 2131887092;

    public static int title_hello_bluetooth_world = 2131887093;

    public static int title_service = 2131887094;

    public static int title_set_mtu = 2131887095;

    public static int toggle_autoconnect = 2131887109;

    public static int warning_notify_indicate_compat = 2131887169;
  }
}
