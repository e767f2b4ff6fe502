/* Stand-in for the chat SDK's message body (see EMMessage). */
package com.hyphenate.chat;

public abstract class EMMessageBody {
}
