package im.quar.autolayout;

public final class R {

	public static final class attr {
		public static final int auto_aspectRatio = 0x7f030036;

		private attr() {
		}
	}

	public static final class mipmap {
		public static final int ic_launcher = 0x7f0d003e;

		private mipmap() {
		}
	}

	public static final class styleable {

		public static final int[] AutoLayout_Layout;

		public static final int AutoLayout_Layout_auto_aspectRatio = 0;

		static {
			AutoLayout_Layout = new int[]{0x7f030036};
		}

		private styleable() {
		}
	}

	public static final class string {
		public static final int app_name = 0x7f0f007f;

		private string() {
		}
	}

	private R() {
	}
}
