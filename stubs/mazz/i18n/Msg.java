package mazz.i18n;

/**
 * Stand-in for the i18nlog library's mazz.i18n.Msg, which no reachable registry serves.
 * Only the bundle base name holder that GlobalConstants names is here.
 */
public class Msg {

	public static class BundleBaseName {
		private String bundleBaseName;

		public BundleBaseName(String bundleBaseName) {
			this.bundleBaseName = bundleBaseName;
		}

		@Override
		public String toString() {
			return bundleBaseName;
		}
	}
}
