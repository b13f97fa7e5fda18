package com.ralrelio.xiaodupi.model.event.im;

/**
 * des:公会介绍的界面更新;
 */

public class AssociationAboutUpdateEvent {
}
