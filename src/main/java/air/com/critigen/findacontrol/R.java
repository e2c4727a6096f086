package air.com.critigen.findacontrol;

/* AUTO-GENERATED FILE.  DO NOT MODIFY.
 *
 * This class was automatically generated from the
 * resource data.  It should not be modified by hand.
 */

public final class R {
    public static final class anim {
        public static final int leftside_navigation_fade_in=0x7f040000;
        public static final int leftside_navigation_fade_out=0x7f040001;
        public static final int leftside_navigation_in_from_left=0x7f040002;
        public static final int leftside_navigation_out_to_left=0x7f040003;
        public static final int rightside_navigation_fade_in=0x7f040004;
        public static final int rightside_navigation_fade_out=0x7f040005;
        public static final int rightside_navigation_in_from_left=0x7f040006;
        public static final int rightside_navigation_out_to_left=0x7f040007;
    }
    public static final class attr {
    }
    public static final class color {
        public static final int active_search=0x7f080007;
        public static final int black=0x7f080005;
        public static final int gps_accuracy_color=0x7f080008;
        public static final int gray=0x7f080006;
        public static final int side_navigation_background=0x7f080000;
        public static final int side_navigation_item_text_color=0x7f080003;
        public static final int side_navigation_list_divider_color=0x7f080002;
        public static final int side_navigation_outside_background=0x7f080001;
        public static final int white=0x7f080004;
    }
    public static final class dimen {
        public static final int about_api_textsize=0x7f09000b;
        public static final int about_copyright_textsize=0x7f09000e;
        public static final int about_critigen_textsize=0x7f090009;
        public static final int about_email_textsize=0x7f09000d;
        public static final int about_fac_textsize=0x7f090008;
        public static final int about_fac_url_textsize=0x7f09000a;
        public static final int about_sources_textsize=0x7f09000c;
        public static final int about_version_textsize=0x7f09000f;
        public static final int callout_datum_textsize=0x7f090018;
        public static final int callout_height=0x7f090011;
        public static final int callout_latlong_textsize=0x7f090014;
        public static final int callout_layername_textsize=0x7f090019;
        public static final int callout_map_height=0x7f090013;
        public static final int callout_map_width=0x7f090012;
        public static final int callout_name_textsize=0x7f090017;
        public static final int callout_pid_textsize=0x7f090015;
        public static final int callout_usgs_textsize=0x7f090016;
        public static final int callout_width=0x7f090010;
        public static final int legend_basemapbutton_textsize=0x7f09001b;
        public static final int legend_basemaptitle_textsize=0x7f09001a;
        public static final int legend_layername_textsize=0x7f09001d;
        public static final int legend_layerstitle_textsize=0x7f09001c;
        public static final int side_navigation_item_image_height=0x7f090003;
        public static final int side_navigation_item_image_padding=0x7f090005;
        public static final int side_navigation_item_image_width=0x7f090004;
        public static final int side_navigation_item_padding_leftright=0x7f090002;
        public static final int side_navigation_item_padding_topbottom=0x7f090001;
        public static final int side_navigation_item_text_padding_left=0x7f090007;
        public static final int side_navigation_item_text_size=0x7f090006;
        public static final int side_navigation_width=0x7f090000;
    }
    public static final class drawable {
        public static final int basemap_graycanvas=0x7f020000;
        public static final int basemap_imagery=0x7f020001;
        public static final int basemap_street=0x7f020002;
        public static final int basemap_topographic=0x7f020003;
        public static final int callout_webview_background=0x7f020004;
        public static final int compass=0x7f020005;
        public static final int compass_background=0x7f020006;
        public static final int fac_banner=0x7f020007;
        public static final int ic_about=0x7f020008;
        public static final int ic_action_search=0x7f020009;
        public static final int ic_checked=0x7f02000a;
        public static final int ic_combined_control=0x7f02000b;
        public static final int ic_control_location=0x7f02000c;
        public static final int ic_control_locationx=0x7f02000d;
        public static final int ic_cors_control=0x7f02000e;
        public static final int ic_critigen=0x7f02000f;
        public static final int ic_esri=0x7f020010;
        public static final int ic_esri_globe=0x7f020011;
        public static final int ic_gps=0x7f020012;
        public static final int ic_gpsdisplay=0x7f020013;
        public static final int ic_gpson=0x7f020014;
        public static final int ic_horizontal_s=0x7f020015;
        public static final int ic_info=0x7f020016;
        public static final int ic_launcher=0x7f020017;
        public static final int ic_legend=0x7f020018;
        public static final int ic_low_quality_control=0x7f020019;
        public static final int ic_menu_search=0x7f02001a;
        public static final int ic_ngs_sheet=0x7f02001b;
        public static final int ic_unchecked=0x7f02001c;
        public static final int ic_vertical_control=0x7f02001d;
        public static final int leftside_navigation_shadow=0x7f02001e;
        public static final int legend_image_background=0x7f02001f;
        public static final int legend_image_background_selected=0x7f020020;
        public static final int legend_list_background=0x7f020021;
        public static final int legend_row_background=0x7f020022;
        public static final int legend_row_backgroundtop=0x7f020023;
        public static final int rightside_navigation_shadow=0x7f020024;
        public static final int splash_faclandscape=0x7f020025;
        public static final int splash_facportrait=0x7f020026;
        public static final int view_about_version_background=0x7f020027;
        public static final int view_progress_background=0x7f020028;
    }
    public static final class id {
        public static final int SplashView=0x7f0c0009;
        public static final int aboutView=0x7f0c0004;
        public static final int about_action_view=0x7f0c0024;
        public static final int about_api_textview=0x7f0c0022;
        public static final int about_banner_imageview=0x7f0c002e;
        public static final int about_copyright_textview=0x7f0c002a;
        public static final int about_critigen_logo_imagebutton=0x7f0c0027;
        public static final int about_critigen_textview=0x7f0c0020;
        public static final int about_email_textview=0x7f0c0026;
        public static final int about_esri_logo_imagebutton=0x7f0c0025;
        public static final int about_fac_textview=0x7f0c001f;
        public static final int about_layout_textview=0x7f0c0029;
        public static final int about_sources_textview=0x7f0c0023;
        public static final int about_version_textview=0x7f0c002b;
        public static final int about_version_view=0x7f0c0028;
        public static final int about_website_textview=0x7f0c0021;
        public static final int aboutview_container=0x7f0c002d;
        public static final int calloutDetailsLayout=0x7f0c004d;
        public static final int calloutImageProgressView=0x7f0c004c;
        public static final int calloutLayout=0x7f0c000e;
        public static final int calloutLayout1=0x7f0c000f;
        public static final int calloutLayout2=0x7f0c0012;
        public static final int calloutMap=0x7f0c0013;
        public static final int calloutMapLayout=0x7f0c0049;
        public static final int calloutWebView=0x7f0c004a;
        public static final int calloutXMarksTheSpot=0x7f0c004b;
        public static final int countySearchView=0x7f0c000d;
        public static final int critigenInfoButton=0x7f0c0002;
        public static final int datum_textview=0x7f0c0017;
        public static final int datumlabel_textview=0x7f0c0052;
        public static final int definition=0x7f0c000c;
        public static final int errorView=0x7f0c0008;
        public static final int errorViewLayout=0x7f0c002f;
        public static final int esriInfoButton=0x7f0c0003;
        public static final int gpsAlertTextView=0x7f0c0033;
        public static final int gpsAlertViewLayout=0x7f0c0031;
        public static final int grayCanvasTextView=0x7f0c0042;
        public static final int imageView1=0x7f0c000a;
        public static final int imageryTextView=0x7f0c003d;
        public static final int latlong_textview=0x7f0c0014;
        public static final int latlonglabel_textview=0x7f0c004e;
        public static final int layer_name_textview=0x7f0c0011;
        public static final int leftside_drawer_contents=0x7f0c001e;
        public static final int leftside_navigation_drawer=0x7f0c001d;
        public static final int leftside_navigation_outside_view=0x7f0c001c;
        public static final int legendView=0x7f0c0006;
        public static final int legend_ScrollView=0x7f0c0037;
        public static final int legend_basemapTextView=0x7f0c0038;
        public static final int legend_grayCanvasImageButton=0x7f0c003f;
        public static final int legend_imageryImageButton=0x7f0c003a;
        public static final int legend_layerList=0x7f0c0044;
        public static final int legend_roadsImageButton=0x7f0c0039;
        public static final int legend_title=0x7f0c0043;
        public static final int legend_topoImageButton=0x7f0c003e;
        public static final int linearLayout1=0x7f0c0032;
        public static final int map=0x7f0c0000;
        public static final int menu_action_legend=0x7f0c0054;
        public static final int menu_action_search=0x7f0c0053;
        public static final int name_textview=0x7f0c0018;
        public static final int namelabel_textview=0x7f0c004f;
        public static final int ngsDataSheetWebView=0x7f0c0045;
        public static final int ngsSheetView=0x7f0c0005;
        public static final int pid_textview=0x7f0c0015;
        public static final int pidlabel_textview=0x7f0c0050;
        public static final int progressBar2=0x7f0c0047;
        public static final int progressTextView=0x7f0c0048;
        public static final int progressView=0x7f0c0007;
        public static final int progressViewLayout=0x7f0c0046;
        public static final int rightside_drawer_contents=0x7f0c0036;
        public static final int rightside_navigation_drawer=0x7f0c0035;
        public static final int rightside_navigation_outside_view=0x7f0c0034;
        public static final int roadsTextView=0x7f0c003c;
        public static final int row1_ButtonsTextViewContainer=0x7f0c003b;
        public static final int row2_ButtonsTextViewContainer=0x7f0c0040;
        public static final int row_controlLegendImage=0x7f0c001a;
        public static final int row_layerNameTextView=0x7f0c001b;
        public static final int row_toggleLegendImage=0x7f0c0019;
        public static final int search=0x7f0c0055;
        public static final int shadow=0x7f0c002c;
        public static final int showNGSSheetButton=0x7f0c0010;
        public static final int textView1=0x7f0c0030;
        public static final int toggleGPSButton=0x7f0c0001;
        public static final int topographicTextView=0x7f0c0041;
        public static final int usgs_textview=0x7f0c0016;
        public static final int usgslabel_textview=0x7f0c0051;
        public static final int word=0x7f0c000b;
    }
    public static final class layout {
        public static final int activity_map=0x7f030000;
        public static final int activity_splashscreen=0x7f030001;
        public static final int activity_word=0x7f030002;
        public static final int menu_collapsiblesearch=0x7f030003;
        public static final int notsupported_view_surveypointcallout=0x7f030004;
        public static final int row_legenditem=0x7f030005;
        public static final int view_about=0x7f030006;
        public static final int view_error=0x7f030007;
        public static final int view_gpsalert=0x7f030008;
        public static final int view_legend=0x7f030009;
        public static final int view_ngssheet=0x7f03000a;
        public static final int view_progress=0x7f03000b;
        public static final int view_splash=0x7f03000c;
        public static final int view_surveypointcallout=0x7f03000d;
    }
    public static final class menu {
        public static final int activity_map=0x7f0b0000;
        public static final int options_menu=0x7f0b0001;
    }
    public static final class raw {
        public static final int about_credits=0x7f060000;
        public static final int about_critigen=0x7f060001;
        public static final int about_fac=0x7f060002;
        public static final int counties_us=0x7f060003;
    }
    public static final class string {
        public static final int about_api_credit=0x7f070050;
        public static final int about_copyright=0x7f070051;
        public static final int about_fac_url=0x7f07004f;
        public static final int about_version=0x7f070052;
        public static final int action_bar_legend=0x7f070047;
        public static final int action_bar_search=0x7f070045;
        public static final int ags_add_attachment=0x7f070009;
        public static final int ags_attachment_could_not_be_read_from_disk=0x7f070015;
        public static final int ags_attachment_does_not_exist_on_disk=0x7f070014;
        public static final int ags_attachments=0x7f070003;
        public static final int ags_cannot_exceed_maximum_date=0x7f070021;
        public static final int ags_cannot_exceed_minimum_date=0x7f070022;
        public static final int ags_cannot_load_image=0x7f070006;
        public static final int ags_cannot_load_image_due_to_an_invalid_url=0x7f070007;
        public static final int ags_cannot_load_image_due_to_low_memory=0x7f070008;
        public static final int ags_could_not_write_file_to_sd_card=0x7f07001c;
        public static final int ags_creation_a_minute_ago=0x7f070025;
        public static final int ags_creation_an_hour_ago=0x7f070027;
        public static final int ags_creation_full=0x7f07002a;
        public static final int ags_creation_hours_ago=0x7f070028;
        public static final int ags_creation_minutes_ago=0x7f070026;
        public static final int ags_creation_seconds_ago=0x7f070024;
        public static final int ags_creation_user=0x7f070023;
        public static final int ags_creation_user_a_minute_ago=0x7f07002c;
        public static final int ags_creation_user_an_hour_ago=0x7f07002e;
        public static final int ags_creation_user_full=0x7f070031;
        public static final int ags_creation_user_hours_ago=0x7f07002f;
        public static final int ags_creation_user_minutes_ago=0x7f07002d;
        public static final int ags_creation_user_seconds_ago=0x7f07002b;
        public static final int ags_creation_user_weekday=0x7f070030;
        public static final int ags_creation_weekday=0x7f070029;
        public static final int ags_data_for_pie_chart_is_invalid=0x7f070000;
        public static final int ags_delete=0x7f07001d;
        public static final int ags_download=0x7f07001f;
        public static final int ags_edit_a_minute_ago=0x7f070034;
        public static final int ags_edit_an_hour_ago=0x7f070036;
        public static final int ags_edit_full=0x7f070039;
        public static final int ags_edit_hours_ago=0x7f070037;
        public static final int ags_edit_minutes_ago=0x7f070035;
        public static final int ags_edit_seconds_ago=0x7f070033;
        public static final int ags_edit_user=0x7f070032;
        public static final int ags_edit_user_a_minute_ago=0x7f07003b;
        public static final int ags_edit_user_an_hour_ago=0x7f07003d;
        public static final int ags_edit_user_full=0x7f070040;
        public static final int ags_edit_user_hours_ago=0x7f07003e;
        public static final int ags_edit_user_minutes_ago=0x7f07003c;
        public static final int ags_edit_user_seconds_ago=0x7f07003a;
        public static final int ags_edit_user_weekday=0x7f07003f;
        public static final int ags_edit_weekday=0x7f070038;
        public static final int ags_error=0x7f070016;
        public static final int ags_filetype_image=0x7f07000e;
        public static final int ags_filetype_other=0x7f070013;
        public static final int ags_filetype_pdf=0x7f070011;
        public static final int ags_filetype_text=0x7f070010;
        public static final int ags_filetype_video=0x7f070012;
        public static final int ags_filetype_word=0x7f07000f;
        public static final int ags_kilobyte_abbreviation=0x7f07000b;
        public static final int ags_media=0x7f070001;
        public static final int ags_megabyte_abbreviation=0x7f07000c;
        public static final int ags_no_application_available_to_view_this_file_type=0x7f070020;
        public static final int ags_no_url_provided=0x7f070002;
        public static final int ags_open=0x7f07001e;
        public static final int ags_out_of_memory_when_retrieving_medium=0x7f070005;
        public static final int ags_retrieving_attachments=0x7f070004;
        public static final int ags_size=0x7f07000a;
        public static final int ags_type=0x7f07000d;
        public static final int ags_view_other=0x7f07001b;
        public static final int ags_view_pdf=0x7f070017;
        public static final int ags_view_text=0x7f070018;
        public static final int ags_view_video=0x7f070019;
        public static final int ags_view_word=0x7f07001a;
        public static final int app_name=0x7f070041;
        public static final int critigen_url=0x7f070053;
        public static final int email_address=0x7f070055;
        public static final int email_body=0x7f070057;
        public static final int email_subject=0x7f070056;
        public static final int esri_url=0x7f070054;
        public static final int gps_aquiring_signal_message=0x7f070059;
        public static final int gps_no_signal_message=0x7f07005a;
        public static final int gps_not_enabled_message=0x7f070058;
        public static final int hello_world=0x7f070042;
        public static final int loading_ngssheet_message=0x7f07004d;
        public static final int map_initialize_error=0x7f07004b;
        public static final int map_loading_message=0x7f07004e;
        public static final int menu_search=0x7f070046;
        public static final int menu_settings=0x7f070043;
        public static final int network_error=0x7f07004c;
        public static final int search_hint=0x7f070049;
        public static final int search_label=0x7f070048;
        public static final int settings_description=0x7f07004a;
        public static final int title_activity_map=0x7f070044;
    }
    public static final class style {
        public static final int AppTheme=0x7f0a0000;
        public static final int layout_tag_textview=0x7f0a0001;
        public static final int legend_layers_textview=0x7f0a0002;
    }
    public static final class xml {
        public static final int searchable=0x7f050000;
        public static final int style_surveypointcallout=0x7f050001;
    }
}
