/*
 * Event carrying a guide type, an index and a force flag, all set at construction. toString prints
 * only the type and the index.
 */
package com.ralrelio.component.base.model.event;

public class ShowGuideEvent {
  public String type;
  public int index;
  public boolean isForce;

  public ShowGuideEvent(String type, int index, boolean isForce) {
    this.type = type;
    this.index = index;
    this.isForce = isForce;
  }

  @Override
  public String toString() {
    return "ShowGuideEvent{" +
            "type='" + type + '\'' +
            ", index=" + index +
            '}';
  }
}
