/* Stand-in for the update plug-in's older parser type (see UpdateBuilder). */
package org.lzh.framework.updatepluginlib.model;

public abstract class UpdateParser {
    public abstract Update parse(String response) throws Exception;
}
