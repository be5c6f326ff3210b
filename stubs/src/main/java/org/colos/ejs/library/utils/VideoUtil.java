// Stand-in for the EJS runtime's VideoUtil: the video tool is not rebuilt.
package org.colos.ejs.library.utils;

public class VideoUtil { }
