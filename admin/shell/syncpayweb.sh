#!/bin/sh
# Sync of the static pages that the Placards screen generates (key syncpaywebshell-path of
# applicationconfig.xml): copies the card site's and the pay site's output folders into the web folder
# PUBLISH_DIR (default /var/tmp/cyvolio-admin/publish).
OUT=${ADMIN_OUT:-/var/tmp/cyvolio-admin}
PUBLISH_DIR=${PUBLISH_DIR:-$OUT/publish}
for d in placards-path index-path staticpage-path staticpage-paydirectpath; do
  mkdir -p "$PUBLISH_DIR/$d" "$OUT/$d"
  cp -R "$OUT/$d/." "$PUBLISH_DIR/$d/"
done
echo "synced to $PUBLISH_DIR"
