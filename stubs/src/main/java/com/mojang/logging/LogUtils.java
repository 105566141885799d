// Stand-in for Mojang's LogUtils: an slf4j logger named after the calling class.
package com.mojang.logging;

import org.slf4j.*;

public final class LogUtils {
	private static final StackWalker WALKER = StackWalker.getInstance(StackWalker.Option.RETAIN_CLASS_REFERENCE);

	public static Logger getLogger() { return LoggerFactory.getLogger(WALKER.getCallerClass()); }
}
