// A stand-in for the social SDK's entity handed to SocializeClientListener; it carries nothing.
package com.umeng.socialize.bean;

public class SocializeEntity {
}
