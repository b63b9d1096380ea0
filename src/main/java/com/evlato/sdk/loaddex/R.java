package com.evlato.sdk.loaddex;

public final class R {

	private R() {}

	public static final class mipmap {
		
		private mipmap() {}
		
		public static final int webview_real_close = 0x7f08000a;
	}

	public static final class id {

		private id() {}
		
		public static final int LawWebView = 0x7f050000;
		public static final int LawWebView_PhoneBangHeight = 0x7f050001;
		public static final int noNetWorkTipLy = 0x7f050035;
		public static final int refreshBtn = 0x7f05003c;
		public static final int WebViewClose = 0x7f050002;
		public static final int WebViewLoading = 0x7f050003;
	}


	public static final class layout {

		private layout() {}

		public final static int real_why_webiew = 0x7f07001a;
	}


	public static final class string {

		private string() {}
		
		public static final int app_name = 0x7f090000;
		public static final int jk_error_html = 0x7f090003;
	}

}
