package com.talvaria.hspforzheim;

public final class R {
	public static final class styleable {
		/**
		 *          Attributes that can be used with a CustomTextView.
		 * 
		 *          Includes the following attributes:
		 * 
		 *          <table>
		 *          <colgroup align="left" />
		 *          <colgroup align="left" />
		 *          <tr>
		 *          <th>Attribute</th>
		 *          <th>Description</th>
		 *          </tr>
		 *          <tr>
		 *          <td><code>{@link #CustomTextView_font com.talvaria.hspforzheim:font}</code></td>
		 *          <td></td>
		 *          </tr>
		 *          </table>
		 *          
		 * @see #CustomTextView_font
		 */
		public static final int[] CustomTextView={
			0x7f010000
		};
		/**
		 * @attr name com.talvaria.hspforzheim:font
		 */
		public static final int CustomTextView_font=0;
	}
	public static final class xml {
		public static final int preference=0x7f050000;
	}
	public static final class string {
		public static final int app_name=0x7f0a0000;
		public static final int crash_toast_text=0x7f0a0001;
		public static final int day_closed=0x7f0a0008;
		public static final int dialog_mensa_message=0x7f0a0012;
		public static final int dialog_mensa_ok=0x7f0a0013;
		public static final int format_food=0x7f0a0009;
		public static final int format_price=0x7f0a000a;
		public static final int holzga=0x7f0a0007;
		public static final int internet_error_cancel=0x7f0a0010;
		public static final int internet_error_message=0x7f0a000e;
		public static final int internet_error_retry=0x7f0a000f;
		public static final int internet_error_title=0x7f0a000d;
		public static final int sett_mensa=0x7f0a000c;
		public static final int sett_settings=0x7f0a000b;
		public static final int tab_about=0x7f0a0005;
		public static final int tab_events=0x7f0a0003;
		public static final int tab_mensa=0x7f0a0004;
		public static final int tab_news=0x7f0a0002;
		public static final int tiefen=0x7f0a0006;
		public static final int toast_back_to_exit=0x7f0a0011;
	}
	public static final class layout {
		public static final int activity_home=0x7f030000;
		public static final int component_sliding_panel=0x7f030001;
		public static final int fragment_events=0x7f030002;
		public static final int fragment_mensa=0x7f030003;
		public static final int fragment_news=0x7f030004;
		public static final int fragment_splash_screen=0x7f030005;
		public static final int fragment_tabs=0x7f030006;
		public static final int fragment_tutorial=0x7f030007;
		public static final int fragment_web=0x7f030008;
		public static final int li_event=0x7f030009;
		public static final int li_news=0x7f03000a;
		public static final int page_indicator=0x7f03000b;
		public static final int pi_mensa=0x7f03000c;
		public static final int tab=0x7f03000d;
	}
	public static final class id {
		public static final int arial=0x7f060001;
		public static final int helvetica_regular=0x7f060000;
		public static final int id_content=0x7f060002;
		public static final int sliding_content=0x7f060004;
		public static final int sliding_drawer=0x7f060003;
		public static final int eventsGrid=0x7f060005;
		public static final int indicators=0x7f060006;
		public static final int mensaPager=0x7f060007;
		public static final int newsGrid=0x7f060008;
		public static final int id_titleLayout=0x7f060009;
		public static final int titleIcon=0x7f06000a;
		public static final int titleView=0x7f06000b;
		public static final int eventsTab=0x7f06000d;
		public static final int mensaTab=0x7f06000e;
		public static final int newsTab=0x7f06000c;
		public static final int aboutTab=0x7f06000f;
		public static final int btnSettings=0x7f060010;
		public static final int id_sliding_panel=0x7f060011;
		public static final int tutorial_image=0x7f060012;
		public static final int btnOk=0x7f060013;
		public static final int webView=0x7f060014;
		public static final int progressBar=0x7f060015;
		public static final int eventImage=0x7f060016;
		public static final int eventTitle=0x7f060017;
		public static final int newsImage=0x7f060018;
		public static final int newsTitle=0x7f060019;
		public static final int mensaTitle=0x7f06001a;
		public static final int mensaType=0x7f06001b;
		public static final int mensaMenu=0x7f06001c;
		public static final int tabIcon=0x7f06001d;
		public static final int tabLabel=0x7f06001e;
	}
	public static final class drawable {
		public static final int background=0x7f020000;
		public static final int circle=0x7f020001;
		public static final int circle_day=0x7f020002;
		public static final int close=0x7f020003;
		public static final int events=0x7f020004;
		public static final int events_dn=0x7f020005;
		public static final int ic_launcher=0x7f020006;
		public static final int image_stub=0x7f020007;
		public static final int impressum=0x7f020008;
		public static final int impressum_dn=0x7f020009;
		public static final int leveled_title_icon=0x7f02000a;
		public static final int li_news_selector=0x7f02000b;
		public static final int mensa=0x7f02000c;
		public static final int mensa_dn=0x7f02000d;
		public static final int news=0x7f02000e;
		public static final int news_dn=0x7f02000f;
		public static final int ok_icon=0x7f020010;
		public static final int ok_icon_dn=0x7f020011;
		public static final int sel_events=0x7f020012;
		public static final int sel_impessum=0x7f020013;
		public static final int sel_mensa=0x7f020014;
		public static final int sel_news=0x7f020015;
		public static final int sel_settings=0x7f020016;
		public static final int sel_tab_slider=0x7f020017;
		public static final int sel_tutorial_ok=0x7f020018;
		public static final int selected_circle=0x7f020019;
		public static final int settings=0x7f02001a;
		public static final int settings_dn=0x7f02001b;
		public static final int splash_logo=0x7f02001c;
		public static final int tab_bg=0x7f02001d;
		public static final int tab_slider=0x7f02001e;
		public static final int tab_slider_dn=0x7f02001f;
		public static final int tutorial=0x7f020020;
	}
	public static final class dimen {
		public static final int stroke_width=0x7f080000;
	}
	public static final class color {
		public static final int black=0x7f070004;
		public static final int clear=0x7f070003;
		public static final int dark_transparent=0x7f070005;
		public static final int light_grey=0x7f070002;
		public static final int white=0x7f070000;
		public static final int white_bg=0x7f070001;
	}
	public static final class bool {
		public static final int device_supported=0x7f090000;
	}
	public static final class attr {
		public static final int font=0x7f010000;
	}
	public static final class array {
		public static final int sett_mensa_entries=0x7f0b0000;
		public static final int sett_mensa_values=0x7f0b0001;
	}
	public static final class anim {
		public static final int fragment_in=0x7f040000;
		public static final int fragment_out=0x7f040001;
		public static final int fragment_scale_out=0x7f040002;
		public static final int tab_down_animation=0x7f040003;
		public static final int tab_up_animation=0x7f040004;
	}
}
