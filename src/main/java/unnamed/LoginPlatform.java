/*
 * Names the third-party accounts a user can log in with, each giving a lowercase key through
 * toString and a Chinese or Latin display name through getDisplayName.
 */
package unnamed;

public enum LoginPlatform {
  NONE,
  WEIBO,
  WECHAT,
  QQ,
  ALIPAY;

  @Override
  public final String toString() {
    String str = "";
    switch (this) {
      case WEIBO:
        str = "weibo";
        break;
      case QQ:
        str = "qq";
        break;
      case WECHAT:
        str = "wechat";
        break;
      // NONE and ALIPAY reach this branch and keep the empty string.
      default:
        break;
    }
    return str;
  }

  public final String getDisplayName() {
    String str = "";
    switch (this) {
      case WEIBO:
        str = "微博";
        break;
      case QQ:
        str = "QQ";
        break;
      case WECHAT:
        str = "微信";
        break;
      default:
        break;
    }
    return str;
  }
}
