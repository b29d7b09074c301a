// Stand-in for the request-manager factory that the generated Glide module hands Glide (Glide's generated factory, under an obfuscated name): it builds Glide's RequestManager.
package internal;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.bumptech.glide.manager.RequestManagerTreeNode;

public class FactoryHolder {
    public static class Factory implements RequestManagerRetriever.RequestManagerFactory {
        @Override
        public RequestManager build(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
            return new RequestManager(glide, lifecycle, treeNode, context);
        }
    }
}
