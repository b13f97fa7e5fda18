/*
 * Names the four share targets a ShareRequest can point at, each with an English display name.
 */
package unnamed;

public enum SharePlatform {
  QQ,
  WECHAT,
  ALIPAY,
  WEIBO;

  public final String getDisplayName() {
    String str;
    switch (this) {
      case QQ:
        str = "QQ";
        break;
      case WECHAT:
        str = "WeChat";
        break;
      case ALIPAY:
        str = "ALIPay";
        break;
      case WEIBO:
        str = "WeiBo";
        break;
      // Lets str be definitely assigned; none of the four constants reaches it.
      default:
        str = "Unknown platform";
        break;
    }
    return str;
  }
}
