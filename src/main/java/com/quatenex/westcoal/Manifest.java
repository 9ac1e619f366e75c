/*
 * Holds custom permission names as string constants, so code refers to fields rather than
 * repeating literals.
 */
package com.quatenex.westcoal;

public final class Manifest { 
    public static final class permission {
        public static final String MESSAGE="com.quatenex.westcoal.push.permission.MESSAGE";
        public static final String C2D_MESSAGE="com.quatenex.westcoal.permission.C2D_MESSAGE";
        /**
         * Unlike its siblings, this value puts the package name at the end.
         */
        public static final String westcoal="getui.permission.GetuiService.com.quatenex.westcoal";
        public static final String PROCESS_PUSH_MSG="com.quatenex.westcoal.permission.PROCESS_PUSH_MSG";
        public static final String MIPUSH_RECEIVE="com.quatenex.westcoal.permission.MIPUSH_RECEIVE";
    }
}
