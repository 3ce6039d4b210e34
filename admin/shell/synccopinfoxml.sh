#!/bin/sh
# Sync of the partner list that 上传代理商信息 (uploadcopinfo) writes (key synccopinfoxmlshell-path of
# applicationconfig.xml): copies copinfoxml-path/data.xml into the web folder PUBLISH_DIR.
OUT=${ADMIN_OUT:-/var/tmp/cyvolio-admin}
PUBLISH_DIR=${PUBLISH_DIR:-$OUT/publish}
mkdir -p "$PUBLISH_DIR/copinfoxml"
cp "$OUT/xlpay/copinfoxml/data.xml" "$PUBLISH_DIR/copinfoxml/"
echo "synced to $PUBLISH_DIR"
