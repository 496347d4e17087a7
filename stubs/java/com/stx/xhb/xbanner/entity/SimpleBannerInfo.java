package com.stx.xhb.xbanner.entity;

/**
 * Stand-in for XBanner's SimpleBannerInfo (XBanner is not served by any registry): the base class
 * of one banner item's bean; the bean extends it and says where its image is.
 */
public abstract class SimpleBannerInfo {

    public abstract Object getXBannerUrl();
}
