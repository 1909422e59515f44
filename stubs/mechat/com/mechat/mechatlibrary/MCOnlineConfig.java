// A stand-in for the customer-chat SDK's conversation settings; it carries nothing.
package com.mechat.mechatlibrary;

public class MCOnlineConfig {
}
