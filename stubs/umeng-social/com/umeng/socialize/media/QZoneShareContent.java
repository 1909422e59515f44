// A stand-in for the social SDK's QZoneShareContent.
package com.umeng.socialize.media;

public class QZoneShareContent extends BaseShareContent {
}
