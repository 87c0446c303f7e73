/*
 * Holds one tag string, set in the constructor and only read afterwards.
 */
package com.lorleria.purebook.home;

public class Tagged {

  private String tag;

  public Tagged(String tag) {
    this.tag = tag;
  }

  public String getTag() {
    return tag;
  }
}
