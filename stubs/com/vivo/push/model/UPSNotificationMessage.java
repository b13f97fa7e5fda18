// Stand-in for the vivo push SDK, which is not here (no push service reaches this host): lets the app's code run; a notification.
package com.vivo.push.model;

public class UPSNotificationMessage {
}
