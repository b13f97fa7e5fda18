/*
 * Lists what a share menu can offer, from social targets to actions such as report, delete or
 * copy, and maps each entry to a string key and back. fromKey and toString use the same keys, so
 * fromKey(t.toString()) returns t for every constant. getPlatform ties the social targets to their
 * LoginPlatform.
 */
package unnamed;

public enum ShareType {
  NONE,
  WEIBO,
  WECHAT,
  WECHAT_GROUP,
  QQ,
  QQ_ZONE,
  REPORT,
  DELETE,
  PHOTO,
  CHAT,
  SAVE,
  COPY_URL,
  COPY_TEXT,
  TOP,
  CANCLE_TOP,
  MESSAGE;

  public static ShareType fromKey(String s) {
    ShareType shareType = NONE;
    // A switch on a String calls s.hashCode(), so a null key throws NullPointerException. Keys are
    // case-sensitive, so "QQ" or any other unrecognised key yields NONE.
    switch (s) {
      case "qq":
        shareType = QQ;
        break;
      case "qqZone":
        shareType = QQ_ZONE;
        break;
      case "weixin":
        shareType = WECHAT;
        break;
      case "weixinGroup":
        shareType = WECHAT_GROUP;
        break;
      case "weibo":
        shareType = WEIBO;
        break;
      case "report":
        shareType = REPORT;
        break;
      case "delete":
        shareType = DELETE;
        break;
      case "photo":
        shareType = PHOTO;
        break;
      case "chat":
        shareType = CHAT;
        break;
      case "save":
        shareType = SAVE;
        break;
      case "copyUrl":
        shareType = COPY_URL;
        break;
      case "copyText":
        shareType = COPY_TEXT;
        break;
      case "top":
        shareType = TOP;
        break;
      case "cancle_top":
        shareType = CANCLE_TOP;
        break;
      case "message":
        shareType = MESSAGE;
        break;
      default:
        break;
    }
    return shareType;
  }

  /**
   * QQ_ZONE and WECHAT_GROUP share the login platform of QQ and WECHAT. Every non-social entry
   * maps to NONE; for example, COPY_URL.getPlatform() is LoginPlatform.NONE.
   */
  public final LoginPlatform getPlatform() {
    LoginPlatform loginPlatform = LoginPlatform.NONE;
    switch (this) {
      case QQ:
      case QQ_ZONE:
        loginPlatform = LoginPlatform.QQ;
        break;
      case WECHAT:
      case WECHAT_GROUP:
        loginPlatform = LoginPlatform.WECHAT;
        break;
      case WEIBO:
        loginPlatform = LoginPlatform.WEIBO;
        break;
      default:
        break;
    }
    return loginPlatform;
  }

  @Override
  public final String toString() {
    // These keys differ from LoginPlatform's: WECHAT here prints "weixin", while
    // LoginPlatform.WECHAT prints "wechat", so the two sets of keys are not interchangeable.
    String str = "";
    switch (this) {
      case QQ:
        str = "qq";
        break;
      case QQ_ZONE:
        str = "qqZone";
        break;
      case WECHAT:
        str = "weixin";
        break;
      case WECHAT_GROUP:
        str = "weixinGroup";
        break;
      case WEIBO:
        str = "weibo";
        break;
      case REPORT:
        str = "report";
        break;
      case DELETE:
        str = "delete";
        break;
      case PHOTO:
        str = "photo";
        break;
      case CHAT:
        str = "chat";
        break;
      case SAVE:
        str = "save";
        break;
      case COPY_URL:
        str = "copyUrl";
        break;
      case COPY_TEXT:
        str = "copyText";
        break;
      case TOP:
        str = "top";
        break;
      case CANCLE_TOP:
        str = "cancle_top";
        break;
      case MESSAGE:
        str = "message";
        break;
      // Reached only by NONE, which keeps the empty string.
      default:
        break;
    }
    return str;
  }
}
