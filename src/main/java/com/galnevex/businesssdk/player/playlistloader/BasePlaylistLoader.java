/*
 * Base for loaders that fetch a playlist page by page. Paging state and direction are handed to a
 * proxy chosen by FxPlayerManager's current playback mode. init must come first: it stores the
 * PlaylistPage and creates the proxy, and most other methods dereference one of them. Subclasses
 * implement loadData and report back through callLoadSuccess or callLoadFailure. These update the
 * proxy, add loaded items to FxPlayerManager's playlist and notify the PageCallback when one is
 * set.
 */
package com.galnevex.businesssdk.player.playlistloader;

import com.galnevex.businesssdk.player.core.local.FxPlayerManager;
import com.galnevex.businesssdk.player.entity.Playable;
import com.galnevex.businesssdk.player.entity.PlaylistLoader;
import com.galnevex.businesssdk.player.entity.PlaylistPage;

import java.util.List;

public abstract class BasePlaylistLoader implements PlaylistLoader {

    public PlaybackModePlaylistLoaderProxy playlistLoaderProxy;

    public PageCallback pageCallback;

    public PlaylistPage playlistPage;

    public BasePlaylistLoader() {
    }

    @Override
    public void loadPreviousPage() {
        playlistLoaderProxy.loadPreviousPage();
    }

    @Override
    public void loadNextPage() {
        playlistLoaderProxy.loadNextPage();
    }

    public boolean isLoadPrevious(){
        return playlistLoaderProxy.isLoadPrevious();
    }

    public boolean isLoadMore(){
        return playlistLoaderProxy.isLoadMore();
    }

    public boolean isLoadPreviousInsertListToHead(){
        return playlistLoaderProxy.isLoadPreviousInsertListToHead();
    }

    public boolean isLoadMoreInsertListToHead(){
        return playlistLoaderProxy.isLoadMoreInsertListToHead();
    }

    public abstract void loadData(int page, boolean loadAfter);

    @Override
    public void init(PlaylistPage playlistPage) {
        this.playlistPage = playlistPage;

        // The playback mode is read only here, so a later mode change affects only loaders
        // initialized after it.
        playlistLoaderProxy = PlaybackModePlaylistLoaderFactory.create(FxPlayerManager.get().getPlaybackMode(), playlistPage, this);
    }

    @Override
    public void setCallback(PageCallback callback) {
        this.pageCallback = callback;
    }

    @Override
    public int getTotalCount() {
        return playlistPage.getTotalCount();
    }

    @Override
    public boolean hasPreviousPage() {
        return playlistLoaderProxy.hasPreviousPage();
    }

    @Override
    public boolean hasNextPage() {
        return playlistLoaderProxy.hasNextPage();
    }

    public void callLoadSuccess(List<Playable> list,int pageIndex,boolean loadAfter){
        // The proxy records the page before the player and the callback receive the new items.
        playlistLoaderProxy.callLoadSuccess(list,pageIndex,loadAfter);

        // loadAfter is passed through so addPlaylist can place the page on the side it was loaded
        // for.
        FxPlayerManager.get().addPlaylist(loadAfter,list);

        if (pageCallback != null) {
            pageCallback.onLoadSuccess(pageIndex, list);
        }
    }

    public void callLoadFailure(Throwable throwable){
        playlistLoaderProxy.callLoadFailure();
        if (pageCallback != null) {
            pageCallback.onLoadFailure(throwable);
        }
    }
}
