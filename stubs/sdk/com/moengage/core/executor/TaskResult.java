// Stand-in for the MoEngage SDK (not served): what an SDKTask returns. The only task in the app
// returns none, so it carries nothing.
package com.moengage.core.executor;

public class TaskResult {
}
