// A stand-in for the social SDK's QQShareContent.
package com.umeng.socialize.media;

public class QQShareContent extends BaseShareContent {
}
