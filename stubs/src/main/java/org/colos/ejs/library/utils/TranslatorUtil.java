// Stand-in for the EJS runtime's TranslatorUtil: the translation tool is not rebuilt.
package org.colos.ejs.library.utils;

public class TranslatorUtil { }
