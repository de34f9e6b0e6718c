// Stand-in for XBanner's banner-info base class, which the app's banner models extend.
package com.stx.xhb.androidx.entity

abstract class SimpleBannerInfo
