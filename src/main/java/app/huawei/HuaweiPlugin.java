/*
 * Takes the activity and the web plugin but keeps neither, since its constructor body is empty.
 */
package app.huawei;

import androidx.appcompat.app.AppCompatActivity;

import app.sdk.huawei.core.WebPluginBase;

public class HuaweiPlugin {
    public HuaweiPlugin(AppCompatActivity act, WebPluginBase webPlugin) {
    }
}
