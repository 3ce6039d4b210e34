#!/bin/sh
# Sync of pay centre 2.0's JSON and news pages (key paycenter2/shell-path of applicationconfig.xml):
# copies them into the web folder PUBLISH_DIR (default /var/tmp/cyvolio-admin/publish/paycenter2).
OUT=${ADMIN_OUT:-/var/tmp/cyvolio-admin}/paycenter2
PUBLISH_DIR=${PUBLISH_DIR:-/var/tmp/cyvolio-admin/publish/paycenter2}
for d in json placardcontenthtml; do
  mkdir -p "$PUBLISH_DIR/$d" "$OUT/$d"
  cp -R "$OUT/$d/." "$PUBLISH_DIR/$d/"
done
echo "synced to $PUBLISH_DIR"
