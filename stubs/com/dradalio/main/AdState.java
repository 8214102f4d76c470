// Stand-in for the offer SDK's ad state flag.
package com.dradalio.main;

final class AdState {
	static int state;
}
