// Stand-in for XPage's CoreAnim: how a page comes in when it is opened.
package com.xuexiang.xpage.enums;

public enum CoreAnim {
    none, slide
}
