/*
 * Supplies the title, description, image and link extra shown for a published link card.
 */
package com.ralrelio.xiaodupi.model.photo;

public interface PhotoPublishLinkModel {

    String getTitle();

    String getDesc();

    String getImage();

    PublishLinkExtra getPublishLinkExtra();


}
