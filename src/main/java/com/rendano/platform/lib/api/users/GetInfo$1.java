/*
 * Declares an empty package-private class that has no members.
 */
package com.rendano.platform.lib.api.users;

class GetInfo$1 {
}
